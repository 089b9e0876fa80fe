package com.braderen.oligoproject.sequence.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Modal dialog base: a form of labelled fields over OK / Cancel. Parameter objects are shown field by field
 * (each readable and writable number, text or flag property) and the edited values are written back on OK.
 * showDlg() answers JOptionPane.OK_OPTION (0) or CANCEL_OPTION.
 */
public class ParamDialog extends JDialog
{
	protected int itsResult = JOptionPane.CANCEL_OPTION;
	protected String itsHelpFileName;
	protected JPanel itsForm = new JPanel(new GridBagLayout());
	protected JPanel itsButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final List<Runnable> itsAppliers = new ArrayList<>();
	private int itsRow;

	public ParamDialog(Component owner, String title, String helpFileName)
	{
		super(SwingUtilities.getWindowAncestor(owner) != null ? SwingUtilities.getWindowAncestor(owner)
				: owner instanceof java.awt.Window ? (java.awt.Window) owner : null, title, ModalityType.APPLICATION_MODAL);
		itsHelpFileName = helpFileName;
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(itsForm), BorderLayout.CENTER);
		getContentPane().add(itsButtons, BorderLayout.SOUTH);
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(e -> { if (validateInput()) { apply(); itsResult = JOptionPane.OK_OPTION; dispose(); } });
		cancel.addActionListener(e -> { itsResult = JOptionPane.CANCEL_OPTION; dispose(); });
		itsButtons.add(ok);
		itsButtons.add(cancel);
		getRootPane().setDefaultButton(ok);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public void setHelpFileName(String name) { itsHelpFileName = name; }

	public String getHelpFileName() { return itsHelpFileName; }

	/** Checks the entries before they are taken; the fields of this base hold only well-formed values. */
	protected boolean validateInput() { return true; }

	/** Writes every field back to where it came from. */
	protected void apply() { for (Runnable r : itsAppliers) r.run(); }

	protected void onApply(Runnable r) { itsAppliers.add(r); }

	protected void addRow(String label, JComponent field)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = itsRow++;
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		itsForm.add(new JLabel(label), c);
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		itsForm.add(field, c);
	}

	protected JTextField addText(String label, String value)
	{
		JTextField f = new JTextField(value == null ? "" : value, 18);
		addRow(label, f);
		return f;
	}

	protected JCheckBox addCheck(String label, boolean value)
	{
		JCheckBox b = new JCheckBox("", value);
		addRow(label, b);
		return b;
	}

	/**
	 * One field per property of the object that has a getter (get/is) and a setter of a number, text or flag type;
	 * parameter objects it holds (classes of the common part) get their fields too.
	 */
	protected void addBeanFields(final Object bean) { addBeanFields(bean, 0); }

	private void addBeanFields(final Object bean, int depth)
	{
		if (bean == null || depth > 2)
			return;
		for (final Method get : bean.getClass().getMethods())
			if (get.getParameterCount() == 0 && get.getName().startsWith("get") && get.getReturnType().getName().startsWith("com.braderen.common."))
				try
				{
					addBeanFields(get.invoke(bean), depth + 1);
				}
				catch (Exception e)
				{
					// a part that cannot be read is not shown
				}
		for (final Method set : bean.getClass().getMethods())
		{
			if (!set.getName().startsWith("set") || set.getParameterCount() != 1)
				continue;
			final Class<?> t = set.getParameterTypes()[0];
			if (!(t.isPrimitive() || t == String.class) || t == char.class)
				continue;
			String prop = set.getName().substring(3);
			Method get = find(bean, (t == boolean.class ? "is" : "get") + prop);
			if (get == null)
				get = find(bean, "get" + prop);
			if (get == null || get.getReturnType() != t)
				continue;
			try
			{
				final Object v = get.invoke(bean);
				final String label = prop.replaceAll("([a-z])([A-Z])", "$1 $2");
				if (t == boolean.class)
				{
					final JCheckBox b = addCheck(label, Boolean.TRUE.equals(v));
					onApply(() -> invoke(set, bean, b.isSelected()));
				}
				else
				{
					final JTextField f = addText(label, String.valueOf(v));
					onApply(() -> invoke(set, bean, parse(t, f.getText().trim(), v)));
				}
			}
			catch (Exception e)
			{
				// a property that cannot be read is not shown
			}
		}
	}

	private static Method find(Object bean, String name)
	{
		try { return bean.getClass().getMethod(name); } catch (NoSuchMethodException e) { return null; }
	}

	private static void invoke(Method m, Object bean, Object v)
	{
		try { m.invoke(bean, v); } catch (Exception e) { /* value kept as it was */ }
	}

	/** Parses text into the property type; text that is not a number keeps the old value. */
	protected static Object parse(Class<?> t, String s, Object old)
	{
		try
		{
			if (t == int.class) return Integer.valueOf(s);
			if (t == long.class) return Long.valueOf(s);
			if (t == float.class) return Float.valueOf(s);
			if (t == double.class) return Double.valueOf(s);
			if (t == short.class) return Short.valueOf(s);
			if (t == byte.class) return Byte.valueOf(s);
			return s;
		}
		catch (NumberFormatException e)
		{
			return old;
		}
	}

	/** The packed size: at least 380 x 160 and at most 700 high (the form scrolls), so that pack() sizes the window once. */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		return new Dimension(Math.max(d.width, 380), Math.min(Math.max(d.height, 160), 700));
	}

	/** Shows the dialog modally and answers OK_OPTION (0) or CANCEL_OPTION. */
	public int showDlg()
	{
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return itsResult;
	}

	public int showDialog() { return showDlg(); }
}
