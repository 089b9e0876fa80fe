package com.braderen.toolkit300.manager;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Internet settings of the application (proxy, user name, the address to check the connection
 * with), kept in data/InternetSettings.properties. Without a check address there is no connection.
 */
public class InternetSettingMng
{
    public static final String SETTINGS_FILE = "data" + File.separator + "InternetSettings.properties";
    private static InternetSettingMng theMgr;

    private final Properties itsProps = new Properties();
    private String itsProxyDlgHelpIndex;
    private String itsUserNameDlgHelpIndex;

    private InternetSettingMng()
    {
        File file = getFile();
        if (file.exists())
        {
            try (FileInputStream in = new FileInputStream(file))
            {
                itsProps.load(in);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static synchronized InternetSettingMng getISettingMgr()
    {
        if (theMgr == null)
            theMgr = new InternetSettingMng();
        return theMgr;
    }

    private File getFile()
    {
        return new File(System.getProperty("user.dir"), SETTINGS_FILE);
    }

    public void save()
    {
        File file = getFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            itsProps.store(out, "Internet settings");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getProxyHost() { return itsProps.getProperty("proxyHost", ""); }
    public int getProxyPort() { return Integer.parseInt(itsProps.getProperty("proxyPort", "0")); }
    public String getUserName() { return itsProps.getProperty("userName", ""); }
    public String getCheckURL() { return itsProps.getProperty("checkUrl", ""); }
    /** address of the structure (folding) server, "" when none is set */
    public String getStructureURL() { return itsProps.getProperty("structUrl", ""); }

    public void setProxyDlgHelpIndex(String anIndex) { itsProxyDlgHelpIndex = anIndex; }
    public String getProxyDlgHelpIndex() { return itsProxyDlgHelpIndex; }
    public void setUserNameDlgHelpIndex(String anIndex) { itsUserNameDlgHelpIndex = anIndex; }
    public String getUserNameDlgHelpIndex() { return itsUserNameDlgHelpIndex; }

    public Proxy getProxy()
    {
        if (getProxyHost().length() == 0) return Proxy.NO_PROXY;
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(getProxyHost(), getProxyPort()));
    }

    /** true when the check address of the settings answers within 3 seconds; false without one. */
    public boolean verifyConnection()
    {
        String address = getCheckURL();
        if (address.length() == 0) return false;
        try
        {
            HttpURLConnection con = (HttpURLConnection) new URL(address).openConnection(getProxy());
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);
            con.setRequestMethod("HEAD");
            int code = con.getResponseCode();
            con.disconnect();
            return code > 0 && code < 500;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** Lets the user edit the proxy, user name and check address. */
    public void showSettings(Component aParent)
    {
        JTextField host = new JTextField(getProxyHost(), 20);
        JTextField port = new JTextField(String.valueOf(getProxyPort()), 6);
        JTextField user = new JTextField(getUserName(), 20);
        JTextField url = new JTextField(getCheckURL(), 20);
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        panel.add(new JLabel("Proxy host:"));
        panel.add(host);
        panel.add(new JLabel("Proxy port:"));
        panel.add(port);
        panel.add(new JLabel("User name:"));
        panel.add(user);
        panel.add(new JLabel("Connection check address:"));
        panel.add(url);
        if (JOptionPane.showConfirmDialog(aParent, panel, "Internet Settings", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return;
        itsProps.setProperty("proxyHost", host.getText().trim());
        try
        {
            itsProps.setProperty("proxyPort", String.valueOf(Integer.parseInt(port.getText().trim())));
        }
        catch (NumberFormatException e)
        {
            itsProps.setProperty("proxyPort", "0");
        }
        itsProps.setProperty("userName", user.getText().trim());
        itsProps.setProperty("checkUrl", url.getText().trim());
        save();
    }
}
