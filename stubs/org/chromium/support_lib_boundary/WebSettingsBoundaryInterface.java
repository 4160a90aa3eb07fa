// Stand-in for Chromium's support_lib_boundary WebSettingsBoundaryInterface (the one member called).
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setPaymentRequestEnabled(boolean enabled);
}
