package com.belrozo.videobox;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A country of the phone-number pages and the country picker: its calling code ("1"), ISO region ("US") and display
 * name. Pickers hand it back in the result intent ("countryCode") and pages keep it in their saved state.
 */
public class CountryCodeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    public String countryCode;
    @Nullable
    public String isoCountryCode;
    @Nullable
    public String countryName;

    public CountryCodeItem(@Nullable String countryCode, @Nullable String isoCountryCode, @Nullable String countryName) {
        this.countryCode = countryCode;
        this.isoCountryCode = isoCountryCode;
        this.countryName = countryName;
    }
}
