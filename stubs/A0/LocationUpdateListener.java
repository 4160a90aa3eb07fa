// Stand-in for a shrunk-build location listener: the LocationListener that
// LocationManager.requestLocationUpdates takes.
package A0;

import android.location.LocationListener;

public interface LocationUpdateListener extends LocationListener {
}
