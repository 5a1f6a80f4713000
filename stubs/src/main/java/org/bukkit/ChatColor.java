// Stand-in for the Bukkit API: colour codes.
package org.bukkit;

public enum ChatColor {
    RESET;

    public static final char COLOR_CHAR = '\u00A7';

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] b = textToTranslate.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(b[i + 1]) > -1) {
                b[i] = COLOR_CHAR;
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }

    public static String stripColor(String input) {
        // Strips § and whatever character follows it, where Bukkit strips only valid colour codes.
        return input == null ? null : input.replaceAll(COLOR_CHAR + ".", "");
    }
}
