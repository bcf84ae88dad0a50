package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the FFA plug-in names and the '&' code translation. */
public enum ChatColor {
    BLACK('0'), BLUE('9'), GREEN('a'), RED('c'), DARK_GRAY('8'), GRAY('7'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fA-Fk-oK-OrR])", "§");
    }
}
