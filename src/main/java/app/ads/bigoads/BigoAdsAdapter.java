/*
 * Empty final class that implements the imported s_2 interface.
 */
package app.ads.bigoads;

import com.yandex.mobile.ads.mediation.bigoads.s_2;

public final class BigoAdsAdapter implements s_2 {}
