import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing directories and the files with one extension, in any case.
 */
public class ExtensionFileFilter extends FileFilter {

	private String description;
	private String extension;

	/**
	 * @param extension : without the dot, e.g. "RESTAB" shows run.restab and RUN.RESTAB
	 */
	public ExtensionFileFilter(String description, String extension) {
		this.description = description;
		// The dot and lower case are fixed once here, so accept only lowercases the name, and
		// "restab" never matches a name like "myrestab".
		this.extension = "." + extension.toLowerCase();
	}

	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(extension);
	}

	public String getDescription() {
		return description;
	}
}
