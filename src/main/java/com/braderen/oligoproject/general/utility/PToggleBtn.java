package com.braderen.oligoproject.general.utility;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/* Toolbar toggle button with one image per state; each click moves it to the next state, unless its action sets the state. */
public class PToggleBtn extends JToggleButton
{
    private Icon[] itsImages = new Icon[0];
    private int itsState;

    public PToggleBtn()
    {
        super();
        addActionListener(e -> { if (getAction() == null) setState(getNextState()); });
    }

    public void setImageArr(Icon[] anImages)
    {
        itsImages = anImages == null ? new Icon[0] : anImages;
        setState(itsState);
    }

    public int getState()
    {
        return itsState;
    }

    public void setState(int aState)
    {
        itsState = aState;
        setSelected(aState != 0);
        if (aState >= 0 && aState < itsImages.length)
            setIcon(itsImages[aState]);
    }

    public int getNextState()
    {
        int count = Math.max(2, itsImages.length);
        return (itsState + 1) % count;
    }
}
