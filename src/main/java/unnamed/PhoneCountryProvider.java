package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import javax.inject.Inject;

/**
 * Gives the country for phone parsing from telephony state.
 */
public class PhoneCountryProvider {
    private Context context;

    @Inject
    public PhoneCountryProvider(Context context) {
        this.context = context;
    }

    public boolean isSupportedRegion() {
        return SystemUtils.hasTelephony(this.context);
    }

    public String getSimCountry() {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        // Phone type 2 uses the SIM country, any other type the network country.
        return telephonyManager.getPhoneType() == 2 ? telephonyManager.getSimCountryIso() : telephonyManager.getNetworkCountryIso();
    }
}
