/*
 * Reads a deal file line by line into a PlayerConfig, works out its format from the first
 * non-blank line, and passes the collected lines and format code to createPlayer. Open failures
 * show a dialog only when showError is set. An unrecognised header always shows one and returns
 * null.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JFrame;

public class DealFileLoader implements BridgeConstants, BridgeBidConstants {

	public static ElementList loadDealFile(JFrame parent, String dealPath, String targetName) {
		return loadDealFile(parent, dealPath, targetName, true);
	}

	public static ElementList loadDealFile(JFrame parent, String dealPath, String targetName, boolean showError) {
		String prefix = dealPath;
		if (prefix == null || prefix.equals("")) {
			return loadDealFile(parent, targetName, showError);
		}
		// The prefix and name are joined by plain concatenation, so a prefix of "deals/" and name
		// "a.rbn" give "deals/a.rbn"; a prefix without a trailing separator runs straight into the
		// name.
		return loadDealFile(parent, prefix + targetName, showError);
	}

	public static ElementList loadDealFile(JFrame parent, String target, boolean showError) {
		File descriptor;
		RandomAccessFile stream;
		try {
			descriptor = new File(target);
			stream = new RandomAccessFile(descriptor, "r");
		} catch (IOException ei) {
			if (showError)
				DialogLauncher2.show(parent, "Error", "Error opening file " + target + "\n" + ei, false);
			return null;
		}
		PlayerConfig answer = new PlayerConfig(target, descriptor.lastModified());
		// determine which file type
		// 0 = RBG deal file;		1 = RBN; 		-1 = undetermined
		int format = -1;
		while (true) {
			String line;
			try {
				// A read failure is treated as end of input, so the lines already collected still
				// reach createPlayer.
				line = stream.readLine();
			} catch (IOException err) {
				line = null;
			}
			if (line == null)
				break;
			else
				answer.addLine(line);
			// Only the first non-blank line decides the format, compared upper-cased, so "rbg deal
			// file" and "%rbn" both match. Once format is set, later lines are just stored.
			if (format == -1 && !line.equals("")) {
				// the remaining supported format be signaled
				// by % RBN at the beginning
				String test = line.toUpperCase();
				if (test.equals("RBG DEAL FILE"))
					format = 0;
				else if (test.startsWith("% RBN") || test.startsWith("%RBN"))
					format = 1;
				else {
					String message = "This file, " + target + ", is not understood as a deal file.\n"
							+ "The first non-blank line is " + line + ".";
					DialogLauncher2.show(parent, "Error", message, false);
					try {
						stream.close();
					} catch (IOException ignored) {
					}
					return null;
				}
			}
		}
		// If the file was empty or all blank, format is still -1 when createPlayer is called.
		try {
			stream.close();
		} catch (IOException ignored) {
		}
		// end of loop executed even in case of IOException
		return answer.createPlayer(parent, format);
	}

}
