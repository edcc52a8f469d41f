/*
 * Reads a small tab-separated file with RestabDataReader, writes the result out, and reads that
 * export back, checking values on both reads.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RestabDataReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readingStopsAtAnotherFieldCountAndWhatIsWrittenReadsBack() throws Exception {
		File file = folder.newFile("run.restab");
		// The fourth line has one field instead of two, so reading is expected to stop there,
		// which drops 7 and 8 as well.
		Files.write(file.toPath(), Arrays.asList("x\ty", "1\t2", "3\t4", "5", "7\t8"));
		RestabDataReader reader = new RestabDataReader();
		XYSeriesCollection data = reader.readDatasetFromFile(file.getPath());
		assertEquals(2, data.getItemCount(0));
		assertEquals(4.0, data.getYValue(1, 1), 0);

		File export = new File(folder.getRoot(), "run.export");
		reader.writeDatasetToFile(export.getPath(), data, "x");
		XYSeriesCollection back = reader.readDatasetFromFile(export.getPath());
		// The written header starts with the X name under the XValue_ prefix, and y comes third.
		assertEquals("XValue_x", back.getSeriesKey(0));
		assertEquals("y", back.getSeriesKey(2));
		assertEquals(1.0, back.getYValue(0, 1), 0);
		assertEquals(3.0, back.getYValue(1, 1), 0);
		assertEquals(4.0, back.getYValue(2, 1), 0);
	}
}
