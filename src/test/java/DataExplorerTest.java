/*
 * Drives the window that DataExplorer.createFrame builds, the way a user would. Each test finds
 * components by type, or finds buttons by their text, through a depth-first walk of the frame. It
 * types into fields and clicks buttons on the Swing event thread. It then checks the list models,
 * the count and bound labels, the chart windows or the exported file. Every test starts from a new
 * frame and ends by disposing every window, so chart frames left by one test cannot be found by
 * the next.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the window that DataExplorer.main opens, run from its button.
 */
public class DataExplorerTest {

	/**
	 * Header plus three rows. With time as X, X runs from 0 to 2. Across all three columns Y runs
	 * from 0 (time, first row) to 5 (B, last row).
	 */
	private static final String[] TABLE = { "time\tA\tB", "0\t3\t2", "1\t1\t1", "2\t2\t5" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit creates a new test object for each test method, so each test gets its own explorer.
	 */
	private DataExplorer explorer = new DataExplorer();

	@Before
	public void start() throws Exception {
		// The frame is built on the event thread and waited for, so it exists before any test body
		// reads it.
		SwingUtilities.invokeAndWait(() -> explorer.createFrame("Data Explorer"));
	}

	@After
	public void stop() throws Exception {
		// Window.getWindows also returns windows opened by the code under test, such as chart
		// frames, so all of them are closed here.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	public void windowIsLaidOutAsTheForm() {
		// Indexes 0, 1 and 2 are the P, X and Y lists, in the order the component walk meets them.
		List<JList> lists = all(explorer.frame(), JList.class);
		Point p = lists.get(0).getLocationOnScreen(), x = lists.get(1).getLocationOnScreen(),
				y = lists.get(2).getLocationOnScreen();
		// All three lists share a top edge and run left to right.
		assertTrue(p.y == x.y && x.y == y.y && p.x < x.x && x.x < y.x);

		JTextField input = field(0);
		JButton browse = buttons("Browse").get(0), load = buttons(">> Load Data").get(0);
		int inputY = input.getLocationOnScreen().y, browseY = browse.getLocationOnScreen().y;
		// The two vertical spans overlap, which puts the field and Browse on one row.
		assertTrue(inputY < browseY + browse.getHeight() && browseY < inputY + input.getHeight());
		assertTrue(browse.getLocationOnScreen().x > input.getLocationOnScreen().x + input.getWidth());
		assertTrue(input.getWidth() >= 2 * browse.getWidth());
		// Load sits under Browse, in the same column.
		assertEquals(browse.getLocationOnScreen().x, load.getLocationOnScreen().x);
		assertTrue(load.getLocationOnScreen().y > browse.getLocationOnScreen().y);
	}

	@Test
	public void droppedFileListFillsInputAndOtherDropsAreRefused() throws Exception {
		final File file = folder.newFile("drop.restab");
		// Offers only the file-list flavour, as a desktop file manager does.
		Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}
			public Object getTransferData(DataFlavor flavor) {
				// Two files, of which only the first is expected to reach the input field.
				return Arrays.asList(file, new File("other.restab"));
			}
		};
		assertTrue(drop(files));
		assertEquals(file.getPath(), field(0).getText());

		// A StringSelection offers text flavours but no file list, so FileDrop rejects it before
		// calling the listener, and the field keeps the earlier path.
		assertFalse(drop(new StringSelection("/text.restab")));
		assertEquals(file.getPath(), field(0).getText());
	}

	@Test
	public void browseFillsInputAndShowsRestabFilesInAnyCase() throws Exception {
		File chosen = new File(folder.getRoot(), "chosen.restab");
		// Must be set up before the click, because doClick blocks inside the modal chooser until
		// the timer approves it.
		JFileChooser[] chooser = answerChooser(chosen);
		SwingUtilities.invokeAndWait(() -> buttons("Browse").get(0).doClick());

		assertEquals(chosen.getPath(), field(0).getText());
		// ExtensionFileFilter lowercases both the extension and the file name, so either case
		// passes and other extensions fail.
		assertTrue(chooser[0].getFileFilter().accept(new File("run.restab")));
		assertTrue(chooser[0].getFileFilter().accept(new File("RUN.RESTAB")));
		assertFalse(chooser[0].getFileFilter().accept(new File("run.txt")));
	}

	@Test
	public void browseExportFillsExportFieldFromASaveChooser() throws Exception {
		File chosen = new File(folder.getRoot(), "out.export");
		JFileChooser[] chooser = answerChooser(chosen);
		// The second Browse button belongs to the export field.
		SwingUtilities.invokeAndWait(() -> buttons("Browse").get(1).doClick());

		assertEquals(chosen.getPath(), field(1).getText());
		assertEquals(JFileChooser.SAVE_DIALOG, chooser[0].getDialogType());
		assertTrue(chooser[0].getFileFilter().accept(new File("OUT.EXPORT")));
		assertFalse(chooser[0].getFileFilter().accept(new File("run.restab")));
	}

	@Test
	public void loadFillsListsCountsBoundsAndExportName() throws Exception {
		File file = load(TABLE);

		// P lists row indexes; X and Y list the header names.
		assertEquals(Arrays.asList(0, 1, 2), items(0));
		assertEquals(Arrays.asList("time", "A", "B"), items(1));
		assertEquals(Arrays.asList("time", "A", "B"), items(2));
		// Defaults: every row in P, only the first column (time) in X, every column in Y.
		assertArrayEquals(new int[] { 0, 1, 2 }, list(0).getSelectedIndices());
		assertArrayEquals(new int[] { 0 }, list(1).getSelectedIndices());
		assertArrayEquals(new int[] { 0, 1, 2 }, list(2).getSelectedIndices());
		assertEquals(Arrays.asList("NB ITEM =3", "NB ITEM =1", "NB ITEM =3"), counts());
		// From TABLE: X is time, from 0 to 2; Y spans all columns, from 0 to 5.
		assertEquals(Arrays.asList("0.0", "0.0", "2.0", "5.0"), bounds());
		assertEquals(file.getPath() + ".export", field(1).getText());
	}

	@Test
	public void missingFileOrEmptyFieldLeavesTheListsAsTheyWere() throws Exception {
		load(TABLE);
		// System.out is swapped so the missing-file messages can be counted; the finally block
		// restores the console even if a click throws.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// A path that does not exist, then an empty field; each must report and leave the
			// earlier load in place.
			for (String path : new String[] { folder.getRoot() + "/none.restab", "" }) {
				SwingUtilities.invokeAndWait(() -> field(0).setText(path));
				click(">> Load Data");
			}
		} finally {
			System.setOut(console);
		}
		// Splitting on the message gives one more piece than there are occurrences, so this
		// expects one report per click.
		assertEquals(2, out.toString().split("File Not Found").length - 1);
		assertEquals(Arrays.asList("time", "A", "B"), items(1));
		assertEquals(Arrays.asList(0, 1, 2), items(0));
	}

	@Test
	public void selectButtonsPutTheDefaultSelectionsBack() throws Exception {
		load(TABLE);
		// Moves every list off its default selection.
		SwingUtilities.invokeAndWait(() -> {
			list(0).setSelectedIndex(1);
			list(1).setSelectedIndex(2);
			list(2).setSelectedIndex(1);
		});
		// Only P is reset: its count goes back to 3, while X and Y each keep one selected item.
		click("P Select All");
		assertEquals(Arrays.asList("NB ITEM =3", "NB ITEM =1", "NB ITEM =1"), counts());
		click("X Select Zero");
		click("Y Select All");
		assertArrayEquals(new int[] { 0, 1, 2 }, list(0).getSelectedIndices());
		assertArrayEquals(new int[] { 0 }, list(1).getSelectedIndices());
		assertArrayEquals(new int[] { 0, 1, 2 }, list(2).getSelectedIndices());
		assertEquals(Arrays.asList("NB ITEM =3", "NB ITEM =1", "NB ITEM =3"), counts());
	}

	@Test
	public void drawPlotsTheSelectedColumnsInOneWindow() throws Exception {
		// With nothing loaded, Draw opens no plot window.
		click(">> Draw");
		assertTrue(plots("XY Plot Figure").isEmpty());

		load(TABLE);
		SwingUtilities.invokeAndWait(() -> {
			// Rows 0 and 2, with A as X and B as Y.
			list(0).setSelectedIndices(new int[] { 0, 2 });
			list(1).setSelectedIndex(1);
			list(2).setSelectedIndex(2);
		});
		click(">> Draw");
		// A second Draw must reuse the figure rather than open another.
		click(">> Draw");
		assertEquals(1, plots("XY Plot Figure").size());
		XYDataset data = plot("XY Plot Figure").getDataset();
		assertEquals(1, data.getSeriesCount());
		assertEquals("B", data.getSeriesKey(0));
		// Row 0 gives (A 3, B 2) and row 2 gives (2, 5). points() sorts the strings, so the stored
		// item order does not matter.
		assertEquals("[(2.0,5.0), (3.0,2.0)]", points(data, 0));
	}

	@Test
	public void drawStackedAddsTheSameRowOfTheSeriesBefore() throws Exception {
		load(TABLE);
		// X becomes A; Y keeps its default of all three columns.
		SwingUtilities.invokeAndWait(() -> list(1).setSelectedIndex(1));
		click(">> Draw Stacked");
		XYDataset data = plot("XY Stacked Plot Figure").getDataset();
		// Series 1 is A plus time in the same row, plotted against A. Row 0 gives 3+0=3 at x 3,
		// row 1 gives 1+1=2 at x 1, and row 2 gives 2+2=4 at x 2.
		assertEquals("[(1.0,2.0), (2.0,4.0), (3.0,3.0)]", points(data, 1));
		// Series 2 adds B on top of series 1: 2+3=5, 1+2=3 and 5+4=9.
		assertEquals("[(1.0,3.0), (2.0,9.0), (3.0,5.0)]", points(data, 2));
	}

	@Test
	public void logarithmOnlyWhereTheAxisMinimumIsAboveZero() throws Exception {
		load(TABLE);
		List<JComboBox> scales = all(explorer.frame(), JComboBox.class);
		SwingUtilities.invokeAndWait(() -> {
			// X is A, whose minimum is 1. Y keeps all columns, whose minimum is the 0 of time.
			list(1).setSelectedIndex(1);
			scales.get(0).setSelectedItem("Logarithm");
			scales.get(1).setSelectedItem("Logarithm");
		});
		click(">> Draw");
		XYPlot plot = plot("XY Plot Figure");
		assertTrue(plot.getDomainAxis() instanceof LogarithmicAxis);
		assertFalse(plot.getRangeAxis() instanceof LogarithmicAxis);
		// The Y scale box is expected to show Linear again, since its minimum is 0.
		assertEquals("Logarithm", scales.get(0).getSelectedItem());
		assertEquals("Linear", scales.get(1).getSelectedItem());

		// A plot built directly, outside the window, must also switch its domain axis back to
		// linear after going logarithmic.
		RestabXYPlot restored = new RestabXYPlot("Restored", "run.restab", plot.getDataset(), "A");
		restored.setLogDomainAxis();
		restored.setLinearDomainAxis();
		assertFalse(all(restored.frame(), ChartPanel.class).get(0).getChart().getXYPlot()
				.getDomainAxis() instanceof LogarithmicAxis);
	}

	@Test
	public void rescaleCopiesTheBoundsOfTheLastExtraction() throws Exception {
		load(TABLE);
		// Only row 1 is extracted; there time, A and B are all 1.
		SwingUtilities.invokeAndWait(() -> list(0).setSelectedIndex(1));
		click(">> Export");
		// Export alone leaves the bound labels unchanged.
		assertEquals(Arrays.asList("0.0", "0.0", "2.0", "5.0"), bounds());
		click("X Rescale");
		// X Rescale copies only the X bounds of that row, 1 to 1.
		assertEquals(Arrays.asList("1.0", "0.0", "1.0", "5.0"), bounds());
		click(">> Export");
		click("Y Rescale");
		// After a second export, Y Rescale copies the Y bounds of the same row, also 1 to 1.
		assertEquals(Arrays.asList("1.0", "1.0", "1.0", "1.0"), bounds());
	}

	@Test
	public void exportWritesTheExtractedColumns() throws Exception {
		File file = load(TABLE);
		// Y is A and B; X stays time and P stays all rows.
		SwingUtilities.invokeAndWait(() -> list(2).setSelectedIndices(new int[] { 1, 2 }));
		click(">> Export");
		// The header holds the X column under the XValue_ prefix, then the Y names; values are
		// written as doubles.
		assertEquals(Arrays.asList("XValue_time\tA\tB", "0.0\t3.0\t2.0", "1.0\t1.0\t1.0", "2.0\t2.0\t5.0"),
				Files.readAllLines(new File(file.getPath() + ".export").toPath()));
	}

	// ------- the window, read as a user would -------

	private File load(String... lines) throws Exception {
		// TemporaryFolder.newFile throws when the name already exists, so a test can call load
		// only once.
		File file = folder.newFile("run.restab");
		Files.write(file.toPath(), Arrays.asList(lines));
		SwingUtilities.invokeAndWait(() -> field(0).setText(file.getPath()));
		click(">> Load Data");
		return file;
	}

	private void click(String text) throws Exception {
		// Clicks the first button whose text matches exactly; both the lookup and the click run on
		// the event thread.
		SwingUtilities.invokeAndWait(() -> buttons(text).get(0).doClick());
	}

	private List<JButton> buttons(String text) {
		List<JButton> found = new ArrayList<JButton>();
		for (JButton button : all(explorer.frame(), JButton.class))
			if (text.equals(button.getText())) found.add(button);
		return found;
	}

	/** 0: the input field, 1: the export field */
	private JTextField field(int index) {
		// The index follows the order of the depth-first walk.
		return all(explorer.frame(), JTextField.class).get(index);
	}

	/** 0: P, 1: X, 2: Y */
	private JList list(int index) {
		return all(explorer.frame(), JList.class).get(index);
	}

	private List<Object> items(int index) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < list(index).getModel().getSize(); i++)
			items.add(list(index).getModel().getElementAt(i));
		return items;
	}

	private List<String> labels() {
		List<String> texts = new ArrayList<String>();
		for (JLabel label : all(explorer.frame(), JLabel.class))
			texts.add(label.getText());
		return texts;
	}

	private List<String> counts() {
		List<String> counts = new ArrayList<String>();
		for (String text : labels())
			if (text.startsWith("NB ITEM")) counts.add(text);
		return counts;
	}

	/** X MIN, Y MIN, X MAX, Y MAX: the labels beside "MIN" and "MAX" */
	private List<String> bounds() {
		List<String> texts = labels();
		// Relies on the label order in the frame: two value labels follow MIN and two follow MAX.
		int min = texts.indexOf("MIN"), max = texts.indexOf("MAX");
		return Arrays.asList(texts.get(min + 1), texts.get(min + 2), texts.get(max + 1), texts.get(max + 2));
	}

	private List<JFrame> plots(String title) {
		List<JFrame> found = new ArrayList<JFrame>();
		// Disposed windows can stay in Window.getWindows, so only displayable frames count.
		for (Window window : Window.getWindows())
			if (window.isDisplayable() && window instanceof JFrame && title.equals(((JFrame) window).getTitle()))
				found.add((JFrame) window);
		return found;
	}

	private XYPlot plot(String title) {
		return all(plots(title).get(0), ChartPanel.class).get(0).getChart().getXYPlot();
	}

	private static String points(XYDataset data, int series) {
		// A TreeSet sorts the text of each point, so the result does not depend on the order the
		// items are stored in.
		TreeSet<String> points = new TreeSet<String>();
		for (int i = 0; i < data.getItemCount(series); i++)
			points.add("(" + data.getXValue(series, i) + "," + data.getYValue(series, i) + ")");
		return points.toString();
	}

	/** Drops the data on the explorer's root pane as the desktop would; true when the drop is accepted. */
	private boolean drop(final Transferable data) throws Exception {
		// FileDrop is expected to have put its DropTarget on the root pane.
		final DropTarget target = explorer.frame().getRootPane().getDropTarget();
		final boolean[] accepted = new boolean[1];
		// Calling drop directly with an event subclass skips native drag and drop. Its overrides
		// send the flavour check and the data to the given Transferable and record acceptDrop.
		SwingUtilities.invokeAndWait(() -> target.drop(new DropTargetDropEvent(target.getDropTargetContext(),
				new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return data.isDataFlavorSupported(flavor);
			}
			public Transferable getTransferable() {
				return data;
			}
			public void acceptDrop(int action) {
				accepted[0] = true;
			}
			// Rejection and completion need no action here; a refused drop just leaves accepted
			// false.
			public void rejectDrop() {
			}
			public void dropComplete(boolean success) {
			}
		}));
		return accepted[0];
	}

	/** Answers the next file chooser with the file, from a Swing timer; the chooser is kept in the array. */
	private static JFileChooser[] answerChooser(final File file) {
		final JFileChooser[] shown = new JFileChooser[1];
		// The timer fires on the event thread while the modal chooser, opened inside doClick,
		// keeps pumping events.
		new Timer(100, event -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && !all(window, JFileChooser.class).isEmpty() && shown[0] == null) {
					((Timer) event.getSource()).stop();
					// The null check and the stop keep a later tick, or a second window, from
					// answering again.
					shown[0] = all(window, JFileChooser.class).get(0);
					shown[0].setSelectedFile(file);
					// approveSelection closes the dialog as if the user had pressed its approve
					// button.
					shown[0].approveSelection();
				}
		}).start();
		// The array is filled only once the chooser has been answered, so read it after the click
		// returns.
		return shown;
	}

	static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Pre-order: a container is listed before its children, which gives the index order that
		// field, list and bounds rely on.
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}
}
