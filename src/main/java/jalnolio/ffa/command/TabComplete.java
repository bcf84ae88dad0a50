/*
 * Suggestions depend on how many arguments are typed: the first word is matched against the
 * subcommands, the second against map names for set, finish and edit, and the third against the
 * setting names, for set only.
 */
package jalnolio.ffa.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalnolio.ffa.FFA;
import jalnolio.ffa.helpers.FileUtilities;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the /mffa subcommands, the map names from maps.yml and the names of the map settings.
 */
public class TabComplete implements TabCompleter {

    /**
     * These are offered to every sender, whatever their permissions.
     */
    private static List<String> subcommands = Arrays.asList("help", "create", "set", "finish", "edit", "start", "stop", "build", "forcemap");
    private static List<String> settings = Arrays.asList("spawn", "deathhigh", "attackhigh");

    private FFA main;

    public TabComplete(FFA main) {
        this.main = main;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> list = new ArrayList<>();
        if (args.length == 1) {
            for (String sub : subcommands) {
                if (sub.startsWith(args[0].toLowerCase()))
                    list.add(sub);
            }
        } else if (args.length == 2 && Arrays.asList("set", "finish", "edit").contains(args[0].toLowerCase())) {
            // The count and names are read from maps.yml on each call, so a map shows up as soon
            // as create stores it.
            int count = (Integer) FileUtilities.getObject(main, "maps", "maps.yml");
            for (int id = 0; id < count; id++) {
                String name = (String) FileUtilities.getObject(main, "maplist." + id + ".name", "maps.yml");
                // Unlike subcommands and settings, map names match case-sensitively, e.g. typing
                // "On" suggests nothing for a map named one.
                if (name.startsWith(args[1]))
                    list.add(name);
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase("set")) {
            for (String setting : settings) {
                if (setting.startsWith(args[2].toLowerCase()))
                    list.add(setting);
            }
        }
        // Any other argument position gets an empty list, so no suggestions appear.
        return list;
    }
}
