// Stand-in for the Midtrans UI kit (com.midtrans.sdk): the colours of the payment screens.
package com.midtrans.sdk.corekit.core.themes;

/**
 * Stores the three colour strings as given, neither parsed nor checked.
 */
public class CustomColorTheme {
    private final String colorPrimaryHex;
    private final String colorPrimaryDarkHex;
    private final String colorSecondaryHex;

    public CustomColorTheme(String colorPrimaryHex, String colorPrimaryDarkHex, String colorSecondaryHex) {
        this.colorPrimaryHex = colorPrimaryHex;
        this.colorPrimaryDarkHex = colorPrimaryDarkHex;
        this.colorSecondaryHex = colorSecondaryHex;
    }

    public String getColorPrimaryHex() {
        return colorPrimaryHex;
    }

    public String getColorPrimaryDarkHex() {
        return colorPrimaryDarkHex;
    }

    public String getColorSecondaryHex() {
        return colorSecondaryHex;
    }
}
