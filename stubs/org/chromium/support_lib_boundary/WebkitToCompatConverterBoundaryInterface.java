// Stand-in for Chromium's support_lib_boundary WebkitToCompatConverterBoundaryInterface (none of its
// members is called).
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
