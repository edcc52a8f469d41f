import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

/**
 * Makes a component a drop target for files dragged from the desktop.
 */
public class FileDrop {

	/**
	 * Files dropped on the target are handed to the listener. Any drop that carries no file list
	 * is refused.
	 * @param out : gets a line for each drop, when not null
	 */
	public FileDrop(final PrintStream out, Component target, final Listener listener) {

		new DropTarget(target, new DropTargetAdapter() {

			public void dragEnter(DropTargetDragEvent event) {
				if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
					event.acceptDrag(DnDConstants.ACTION_COPY);
				else
					event.rejectDrag();
			}

			public void drop(DropTargetDropEvent event) {

				if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					if (out != null) out.println("FileDrop: drop refused, no file list");
					event.rejectDrop();
					return;
				}

				// The drop is accepted before the data is read. dropComplete then reports the
				// outcome, false when reading or the listener throws.
				event.acceptDrop(DnDConstants.ACTION_COPY);
				try {
					List<?> list = (List<?>) event.getTransferable()
							.getTransferData(DataFlavor.javaFileListFlavor);
					// Each element must be a File. Any other kind makes toArray throw
					// ArrayStoreException, which ends in a failed drop.
					File[] files = list.toArray(new File[list.size()]);
					if (out != null) out.println("FileDrop: " + files.length + " file(s) dropped");
					listener.filesDropped(files);
					event.dropComplete(true);
				} catch (Exception e) {
					if (out != null) e.printStackTrace(out);
					event.dropComplete(false);
				}
			}
		});
	}

	public interface Listener {
		void filesDropped(File[] files);
	}
}
