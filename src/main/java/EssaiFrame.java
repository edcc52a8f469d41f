import java.awt.SystemColor;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.java.dev.designgridlayout.DesignGridLayout;
import net.java.dev.designgridlayout.LabelAlignment;

public abstract class EssaiFrame
{
	/**
	 * Protected Frame (real Swing JFrame)
	 */
	protected JFrame m_frame = null;
	
	/**
	 * Method to get protected Frame (real Swing JFrame)
	 * @return the protected Frame
	 */
	public JFrame frame() { return m_frame; }
	
	/**
	 * Method to create the Frame
	 * @param Name : Name of the Frame
	 */
	public void createFrame(String Name)
	{
		// Frame definition
		m_frame = new JFrame(Name);
		m_frame.getContentPane().setBackground(SystemColor.activeCaptionBorder);
		// Closing this frame ends the whole application.
		m_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Panel definition
		JPanel top = new JPanel();
		// The layout is bound to the panel here, so build() fills this panel through it.
		DesignGridLayout layout = new DesignGridLayout(top);
		top.setName( "TOP" );
		top.setBackground(SystemColor.control);
        layout.labelAlignment( LabelAlignment.RIGHT );
		// Non-grid rows may size independently instead of sharing one width.
		layout.withoutConsistentWidthAcrossNonGridRows();

		// Build this as panel
		this.build( layout );

        // Add all panel to Frame
		m_frame.add(top);
		
		// Set geometry of Frame
		m_frame.pack();
		// pack() runs first so the size comes from the built panel before the frame is placed and
		// shown.
		m_frame.setLocation(50, 50);
		m_frame.setVisible(true);
		
	}

	/**
	 * Abstract method to build the Layout
	 * @param layout : DesignGridLayout
	 */
	protected abstract void build(DesignGridLayout layout);

}
