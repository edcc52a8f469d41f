import java.awt.BorderLayout;
import java.awt.SystemColor;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.java.dev.designgridlayout.DesignGridLayout;
import net.java.dev.designgridlayout.LabelAlignment;

public abstract class SimpleFrameLayout {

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
	 * Method to construct the Frame
	 * @param Name : Name of the Frame
	 */
	public void createFrame(String Name)
	{
		// Definition of Frame (real Swing JFrame)
		m_frame = new JFrame(Name);
		// Content pane colour shows only where panels do not cover it.
		m_frame.getContentPane().setBackground(SystemColor.activeCaptionBorder);
		m_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Definition of left panel
		JPanel left = new JPanel();
        left.setBackground(SystemColor.textInactiveText);
		DesignGridLayout layout_left = new DesignGridLayout(left);
		left.setName( "LEFT" );
        layout_left.labelAlignment( LabelAlignment.RIGHT );
		layout_left.withoutConsistentWidthAcrossNonGridRows();

		// Definition of right panel
		JPanel right = new JPanel();
        right.setBackground(SystemColor.textInactiveText);
		DesignGridLayout layout_right = new DesignGridLayout(right);
		right.setName( "RIGHT" );
		layout_right.labelAlignment( LabelAlignment.RIGHT );
		layout_right.withoutConsistentWidthAcrossNonGridRows();

		// Build Layouts of left and right
		this.build( layout_left );
		// build() runs twice, once per panel, so subclasses receive each layout in turn and must
		// add fresh components each time, since a component can have only one parent.
		this.build( layout_right );

		// Add all panel to Frame
		m_frame.add(left, BorderLayout.WEST);
		m_frame.add(right);
		
		// Set geometry and visibility of Frame
		m_frame.pack();
		// Shown at a fixed offset from the screen corner after packing.
		m_frame.setLocation(50, 50);
		m_frame.setVisible(true);
		
	}

	/**
	 * Abstract method to build the Layout
	 * @param layout : DesignGridLayout
	 */
	protected abstract void build(DesignGridLayout layout);

}
