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
import java.net.URLConnection;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/*
 * Internet settings of the application (proxy, user name, the address to check the connection
 * with, the addresses GenBank and refSNP records are read from), kept in
 * data/InternetSettings.properties. Without a check address there is no connection.
 */
public class InternetSettingMng
{
    public static final String SETTINGS_FILE = "data" + File.separator + "InternetSettings.properties";
    public static final String NO_CONNECTION_MSG = "No internet connection is available.\n"
        + "Set the connection check address in Online > Internet Settings.";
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
    /** address a GenBank record's accession number is appended to (one record per id), "" when none is set */
    public String getGenBankURL() { return itsProps.getProperty("genbankUrl", ""); }
    /** address a refSNP report's rs id is appended to (one report per id), "" when none is set */
    public String getDbSnpURL() { return itsProps.getProperty("dbsnpUrl", ""); }

    public void setProxyDlgHelpIndex(String anIndex) { itsProxyDlgHelpIndex = anIndex; }
    public String getProxyDlgHelpIndex() { return itsProxyDlgHelpIndex; }
    public void setUserNameDlgHelpIndex(String anIndex) { itsUserNameDlgHelpIndex = anIndex; }
    public String getUserNameDlgHelpIndex() { return itsUserNameDlgHelpIndex; }

    public Proxy getProxy()
    {
        if (getProxyHost().length() == 0) return Proxy.NO_PROXY;
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(getProxyHost(), getProxyPort()));
    }

    /** A connection to the address through the proxy of the settings, with the timeouts of the connection check. */
    public URLConnection openConnection(String anAddress) throws java.io.IOException
    {
        URLConnection con = new URL(anAddress).openConnection(getProxy());
        con.setConnectTimeout(3000);
        con.setReadTimeout(30000);
        return con;
    }

    /**
     * true when the check address of the settings answers; otherwise tells the user that there is no internet
     * connection and where to set the address, and returns false.
     */
    public boolean verifyConnection()
    {
        if (checkConnection()) return true;
        Runnable message = () -> JOptionPane.showMessageDialog(null, NO_CONNECTION_MSG, "Internet Settings", JOptionPane.WARNING_MESSAGE);
        if (SwingUtilities.isEventDispatchThread())
            message.run();
        else
            SwingUtilities.invokeLater(message);
        return false;
    }

    /** true when the check address of the settings answers within 3 seconds; false without one. No message. */
    public boolean checkConnection()
    {
        String address = getCheckURL();
        if (address.length() == 0) return false;
        try
        {
            URLConnection con = new URL(address).openConnection(getProxy());
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);
            if (!(con instanceof HttpURLConnection))
            {
                con.getInputStream().close();
                return true;
            }
            ((HttpURLConnection) con).setRequestMethod("HEAD");
            int code = ((HttpURLConnection) con).getResponseCode();
            ((HttpURLConnection) con).disconnect();
            return code > 0 && code < 500;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** Lets the user edit the proxy, user name, check address and the record addresses. */
    public void showSettings(Component aParent)
    {
        JTextField host = new JTextField(getProxyHost(), 20);
        JTextField port = new JTextField(String.valueOf(getProxyPort()), 6);
        JTextField user = new JTextField(getUserName(), 20);
        JTextField url = new JTextField(getCheckURL(), 20);
        JTextField genbank = new JTextField(getGenBankURL(), 20);
        JTextField dbsnp = new JTextField(getDbSnpURL(), 20);
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        panel.add(new JLabel("Proxy host:"));
        panel.add(host);
        panel.add(new JLabel("Proxy port:"));
        panel.add(port);
        panel.add(new JLabel("User name:"));
        panel.add(user);
        panel.add(new JLabel("Connection check address:"));
        panel.add(url);
        panel.add(new JLabel("GenBank record address:"));
        panel.add(genbank);
        panel.add(new JLabel("dbSNP record address:"));
        panel.add(dbsnp);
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
        itsProps.setProperty("genbankUrl", genbank.getText().trim());
        itsProps.setProperty("dbsnpUrl", dbsnp.getText().trim());
        save();
    }
}
