/*
 * Broadcast-driven monitor whose constructor picks one of two modes, stored in type. Type 0
 * listens for power-save changes and reports status 2 while power save is on. Type 1 listens for
 * time changes and reports 2 when it judges the current time to be night at the device's last
 * known location, caching that answer until one minute past the next sunrise or sunset. Every
 * method switches on type, and service holds the object that mode needs.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import java.util.Calendar;

public final class NightModeMonitor extends BroadcastMonitorBase {
    public final int type;
    public final AppDelegateOwner owner;
    /**
     * Holds a PowerManager for type 0 and a MultiRoleHolder for type 1; computeStatus casts by
     * type, so the two must stay paired.
     */
    public final Object service;

    public NightModeMonitor(AppDelegateOwner appDelegateOwner, Context context) {
        super(appDelegateOwner);
        this.type = 0;
        this.owner = appDelegateOwner;
        this.service = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public NightModeMonitor(AppDelegateOwner appDelegateOwner, MultiRoleHolder multiRoleHolder) {
        super(appDelegateOwner);
        this.type = 1;
        this.owner = appDelegateOwner;
        // computeStatus reads primary as a Context, secondary as a LocationManager and tertiary as
        // a CachedSunTimes.
        this.service = multiRoleHolder;
    }

    @Override
    public final IntentFilter getIntentFilter() {
        switch (this.type) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return intentFilter;
            default:
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.TIME_SET");
                intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                // The time tick arrives about once a minute, so this mode gets broadcasts even
                // when the clock and time zone are not changed.
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                return intentFilter2;
        }
    }

    @Override
    public final void refresh() {
        switch (this.type) {
            case 0:
                this.owner.setActive(true);
                return;
            default:
                this.owner.setActive(true);
                return;
        }
    }

    @Override
    public final int computeStatus() {
        switch (this.type) {
            case 0:
                return !PowerSaveHelper.isPowerSaveMode((PowerManager) this.service) ? 1 : 2;
            default: {
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.service;
                CachedSunTimes cachedSunTimes = (CachedSunTimes) multiRoleHolder.tertiary;
                LocationManager locationManager = (LocationManager) multiRoleHolder.secondary;
                boolean z;
                // The cached answer is used until its expiry time; after that, everything below
                // recomputes it.
                if (cachedSunTimes.expiresAt > System.currentTimeMillis()) {
                    z = cachedSunTimes.isNight;
                } else {
                    Context context = (Context) multiRoleHolder.primary;
                    Location location = null;
                    Location location2;
                    // Coarse permission gates the network fix and fine permission gates the GPS
                    // fix; a disabled provider, a missing permission or an exception leaves that
                    // fix null.
                    if (ButtonModeUtils.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                location2 = locationManager.getLastKnownLocation("network");
                            } else {
                                location2 = null;
                            }
                        } catch (Exception e) {
                            location2 = null;
                        }
                    } else {
                        location2 = null;
                    }
                    if (ButtonModeUtils.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                location = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Prefer the more recent of the two fixes
                    if (location != null && location2 != null
                            ? location.getTime() > location2.getTime() : location != null) {
                        location2 = location;
                    }
                    // Starts as day; only state 1 from today's calculation or the hour fallback
                    // turns it to night.
                    z = false;
                    if (location2 != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (SunTimesCalculator.instance == null) {
                            SunTimesCalculator.instance = new SunTimesCalculator();
                        }
                        SunTimesCalculator calculator = SunTimesCalculator.instance;
                        // The calculator runs three times, at now minus one day, now and now plus
                        // one day; state, sunrise and sunset are read after the middle run, and
                        // only sunrise after the last, for tomorrow.
                        calculator.calculate(location2.getLatitude(), location2.getLongitude(),
                                currentTimeMillis - 86400000L);
                        calculator.calculate(location2.getLatitude(), location2.getLongitude(), currentTimeMillis);
                        if (calculator.state == 1) {
                            z = true;
                        }
                        long sunrise = calculator.sunrise;
                        long sunset = calculator.sunset;
                        calculator.calculate(location2.getLatitude(), location2.getLongitude(),
                                currentTimeMillis + 86400000L);
                        long tomorrowSunrise = calculator.sunrise;
                        long expiresAt;
                        // The cache expires one minute past the next change: at 14:00, with
                        // sunrise 06:00 and sunset 20:00, that is 20:01, and at 21:00 it is
                        // tomorrow's sunrise plus one minute. A sunrise or sunset of -1 falls back
                        // to 12 hours from now.
                        if (sunrise != -1L && sunset != -1L) {
                            long nextChange;
                            if (currentTimeMillis > sunset) {
                                nextChange = tomorrowSunrise;
                            } else if (currentTimeMillis > sunrise) {
                                nextChange = sunset;
                            } else {
                                nextChange = sunrise;
                            }
                            expiresAt = nextChange + 60000L;
                        } else {
                            expiresAt = currentTimeMillis + 43200000L;
                        }
                        // The cache is written only when a location was found; the hour fallback
                        // leaves it expired, so the next call tries the locations again.
                        cachedSunTimes.isNight = z;
                        cachedSunTimes.expiresAt = expiresAt;
                    } else {
                        // Calendar field 11 is HOUR_OF_DAY; hours 22 through 5 count as night, so
                        // 05:59 is night and 06:00 is day.
                        int i = Calendar.getInstance().get(11);
                        if (i < 6 || i >= 22) {
                            z = true;
                        }
                    }
                }
                return !z ? 1 : 2;
            }
        }
    }
}
