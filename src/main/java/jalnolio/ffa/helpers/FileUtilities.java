/*
 * Small helpers for YAML files in the plugin's data folder. loadResource copies a bundled default
 * file into the folder once. setThing, setFloat and getObject each build the file path from the
 * data folder, load a fresh YamlConfiguration from disk, ensure the file exists, then write one
 * path and save, or read one path. Nothing is cached, so every call rereads the whole file.
 */
package jalnolio.ffa.helpers;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class FileUtilities {
	
	public static File loadResource(Plugin plugin, String resource) {
        File folder = plugin.getDataFolder();
        // mkdir creates only the data folder itself, not missing parent folders.
        if (!folder.exists()) {
            folder.mkdir();
        }
        File resourceFile = new File(folder, resource);
        try {
            // A file that already exists is never overwritten, so edits made on disk survive
            // restarts.
            if (!resourceFile.exists()) {
                resourceFile.createNewFile();
                // The default content comes from the resource of the same name packed in the
                // plugin jar.
                try (InputStream in = plugin.getResource(resource);
                     OutputStream out = new FileOutputStream(resourceFile)) {
                    ByteStreams.copy(in, out);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed; the File is still returned, possibly empty or missing.
            e.printStackTrace();
        }
        return resourceFile;
    }
	
	public static void setThing(Plugin plugin, String path, String filename, Object input) {
		File folder = plugin.getDataFolder();
		File resourceFile = new File(folder, filename);
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(resourceFile);
		loadResource(plugin, filename);
		configuration.set(path, input);
		try {
			configuration.save(resourceFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void setFloat(Plugin plugin, String path, String filename, float input) {
		File folder = plugin.getDataFolder();
		File resourceFile = new File(folder, filename);
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(resourceFile);
		loadResource(plugin, filename);
		// The float is boxed to a Float before it is stored under the path.
		configuration.set(path, input);
		try {
			configuration.save(resourceFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static Object getObject(Plugin plugin, String path, String filename) {
		File folder = plugin.getDataFolder();
		File resourceFile = new File(folder, filename);
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(resourceFile);
		loadResource(plugin, filename);
		// Returns the raw stored value, or null when the path is absent, so callers cast it
		// themselves.
		return configuration.get(path);
	}

}
