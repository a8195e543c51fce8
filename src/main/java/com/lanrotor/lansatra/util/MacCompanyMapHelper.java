package com.lanrotor.lansatra.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Looks up the maker of a network device by the first three octets of its MAC address, in the
 * asset "mac_company.txt" (lines "AA:BB:CC<TAB>Maker").
 */
public class MacCompanyMapHelper {
    private Map<String, String> companies = new HashMap<>();

    public MacCompanyMapHelper(Context context) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("mac_company.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab > 0) {
                    companies.put(line.substring(0, tab).trim().toUpperCase(Locale.ROOT), line.substring(tab + 1).trim());
                }
            }
        }
    }

    /**
     * The maker for a prefix like "AA:BB:CC" (any case, ':' or '-'), or "" when unknown.
     */
    public String getCompanyByMac(String macPrefix) {
        if (macPrefix == null || companies == null) return "";
        String company = companies.get(macPrefix.replace('-', ':').toUpperCase(Locale.ROOT));
        return company == null ? "" : company;
    }

    public void close() {
        companies = null;
    }
}
