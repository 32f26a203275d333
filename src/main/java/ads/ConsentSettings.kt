/*
 * Reads and writes the stored consent status as an Int, which is 0 when nothing has been stored.
 */
package ads

import org.calbetec.common.settings.AppSettings
import resources.R

fun AppSettings.getConsentStatus(default: Int = 0) =
    getInt(R.string.ap_sp_consent_status, default)

fun AppSettings.setConsentStatus(value: Int) =
    putInt(R.string.ap_sp_consent_status, value)
