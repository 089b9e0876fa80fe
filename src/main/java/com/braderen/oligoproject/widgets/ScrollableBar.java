/*
 * Shows a wide component in a viewport between two arrow buttons that shift the view 40 pixels per
 * click. A resize listener shows the buttons only while the view's preferred width exceeds the
 * panel's width. The panel asks for at most 800 pixels of width.
 */
package com.braderen.oligoproject.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JViewport;

/** Wraps a tool bar: when the window is too narrow for it, arrow buttons at the ends scroll it sideways. */
public class ScrollableBar extends JPanel
{
	private final JViewport itsViewport = new JViewport();
	private final JButton itsLeft = new JButton("<");
	private final JButton itsRight = new JButton(">");

	public ScrollableBar(Component bar)
	{
		super(new BorderLayout());
		itsViewport.setView(bar);
		add(itsLeft, BorderLayout.WEST);
		add(itsViewport, BorderLayout.CENTER);
		add(itsRight, BorderLayout.EAST);
		itsLeft.addActionListener(e -> scroll(-40));
		itsRight.addActionListener(e -> scroll(40));
		addComponentListener(new java.awt.event.ComponentAdapter()
		{
			public void componentResized(java.awt.event.ComponentEvent e) { updateButtons(); }
		});
	}

	private void scroll(int dx)
	{
		Component view = itsViewport.getView();
		// This is the farthest the view can scroll, and it is zero when the view fits: a 600-wide
		// view in a 400-wide viewport keeps x within 0..200.
		int max = Math.max(0, view.getPreferredSize().width - itsViewport.getWidth());
		int x = Math.min(max, Math.max(0, itsViewport.getViewPosition().x + dx));
		itsViewport.setViewPosition(new java.awt.Point(x, 0));
	}

	private void updateButtons()
	{
		boolean needed = itsViewport.getView().getPreferredSize().width > getWidth();
		itsLeft.setVisible(needed);
		itsRight.setVisible(needed);
		revalidate();
	}

	public Dimension getPreferredSize()
	{
		Dimension d = itsViewport.getView().getPreferredSize();
		return new Dimension(Math.min(d.width, 800), d.height);
	}
}
