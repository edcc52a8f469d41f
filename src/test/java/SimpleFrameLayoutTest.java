/*
 * Checks that SimpleFrameLayout.createFrame fills two panels through build and shows them side by
 * side.
 */
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import net.java.dev.designgridlayout.DesignGridLayout;

import org.junit.Test;

public class SimpleFrameLayoutTest {

	@Test
	public void bothPanelsShowTheLeftOneLeftOfTheRightOne() throws Exception {
		final List<JLabel> labels = new ArrayList<JLabel>();
		// Each build call adds a label numbered by how many came before, so the first and second
		// calls can be told apart.
		final SimpleFrameLayout simple = new SimpleFrameLayout() {
			protected void build(DesignGridLayout layout) {
				JLabel label = new JLabel("Label " + labels.size());
				labels.add(label);
				layout.row().grid().add(label, 1);
			}
		};
		SwingUtilities.invokeAndWait(() -> simple.createFrame("Simple"));
		try {
			assertTrue(labels.get(0).isShowing() && labels.get(1).isShowing());
			assertTrue(labels.get(0).getLocationOnScreen().x < labels.get(1).getLocationOnScreen().x);
		} finally {
			// Disposed in finally, so a failed assertion does not leave the frame open.
			SwingUtilities.invokeAndWait(() -> simple.frame().dispose());
		}
	}
}
