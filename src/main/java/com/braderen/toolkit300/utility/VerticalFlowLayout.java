/*
 * Stacks the visible components in container order, giving each its preferred height and the
 * container's full inner width, with itsGap pixels after each one. Hidden components take no
 * space, and the minimum size equals the preferred size. Named adds need no bookkeeping, because
 * the children are read from the container on every call.
 */
package com.braderen.toolkit300.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/* Lays the components out top to bottom at their preferred heights, as wide as the container. */
public class VerticalFlowLayout implements LayoutManager
{
    private final int itsGap;

    public VerticalFlowLayout()
    {
        this(5);
    }

    public VerticalFlowLayout(int aGap)
    {
        itsGap = aGap;
    }

    public void addLayoutComponent(String aName, Component aComp)
    {
    }

    public void removeLayoutComponent(Component aComp)
    {
    }

    public Dimension preferredLayoutSize(Container aParent)
    {
        Insets in = aParent.getInsets();
        int w = 0, h = 0;
        for (Component c : aParent.getComponents())
        {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            w = Math.max(w, d.width);
            // The gap is added after every visible component, the last one included; two 20-pixel
            // components with the default gap of 5 give a height of 50 plus the insets.
            h += d.height + itsGap;
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container aParent)
    {
        return preferredLayoutSize(aParent);
    }

    public void layoutContainer(Container aParent)
    {
        Insets in = aParent.getInsets();
        int y = in.top;
        int w = aParent.getWidth() - in.left - in.right;
        for (Component c : aParent.getComponents())
        {
            if (!c.isVisible()) continue;
            int h = c.getPreferredSize().height;
            c.setBounds(in.left, y, w, h);
            y += h + itsGap;
        }
    }
}
