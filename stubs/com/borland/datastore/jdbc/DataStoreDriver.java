// Stand-in for Borland JDataStore's JDBC driver: URLs jdbc:borland:dslocal:<file> are handed on to an H2 database kept in that very file.
package com.borland.datastore.jdbc;

import org.h2.store.fs.FilePath;
import org.h2.store.fs.FilePathWrapper;

import org.h2.api.ErrorCode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataStoreDriver implements Driver
{
    public static final String URL_PREFIX = "jdbc:borland:dslocal:";
    // one file, no lock or trace file beside it; JDataStore column names that H2 takes as keywords
    private static final String OPTIONS = ";FILE_LOCK=NO;TRACE_LEVEL_FILE=0;DEFAULT_NULL_ORDERING=LOW"
        + ";NON_KEYWORDS=VALUE,KEY,YEAR,MONTH,DAY,HOUR,MINUTE,SECOND,ROW,TOP,SEARCH,END,MINUS";

    static
    {
        try
        {
            FilePath.register(new StoreFile());
            DriverManager.registerDriver(new DataStoreDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        String file = new java.io.File(url.substring(URL_PREFIX.length())).getAbsolutePath();
        Properties props = new Properties();
        props.put("user", "DSUSER");
        props.put("password", "");
        Connection con = org.h2.Driver.load().connect("jdbc:h2:" + StoreFile.SCHEME + ":" + file + OPTIONS, props);
        try (Statement st = con.createStatement())
        {
            st.execute("CREATE DOMAIN IF NOT EXISTS OBJECT AS JAVA_OBJECT");
            st.execute("CREATE DOMAIN IF NOT EXISTS STRING AS VARCHAR");
            st.execute("CREATE DOMAIN IF NOT EXISTS SHORT AS SMALLINT");
        }
        return (Connection) typeNames(con, Connection.class);
    }

    /**
     * The JDBC objects handed out report JDataStore's column type names (INT, STRING, FLOAT, DOUBLE,
     * BOOLEAN, SHORT, OBJECT) where H2 has its own, and list only the project's tables, as the
     * tools reading the metadata expect.
     */
    static Object typeNames(Object target, Class<?> type)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object result;
            if (method.getName().equals("getTables") && args[1] == null)
                args[1] = "PUBLIC"; // the project's tables, not H2's own
            result = invokeQualified(target, method, args);
            if (method.getName().equals("getColumnTypeName"))
                return TYPE_NAMES.getOrDefault(result, (String) result);
            for (Class<?> wrapped : new Class<?>[] {DatabaseMetaData.class, ResultSetMetaData.class, ResultSet.class, CallableStatement.class, PreparedStatement.class, Statement.class})
                if (result != null && method.getReturnType() == wrapped)
                    return typeNames(result, wrapped);
            return result;
        });
    }

    /**
     * Runs the call; SQL that H2 refuses for an unqualified column which several tables of its FROM list share is
     * run again with that column read from the first of those tables that has it, as JDataStore took it.
     */
    private static Object invokeQualified(Object target, Method method, Object[] args) throws Throwable
    {
        for (int tries = 0; ; tries++)
        {
            try
            {
                return method.invoke(target, args);
            }
            catch (InvocationTargetException e)
            {
                Matcher column = e.getCause() instanceof SQLException s && s.getErrorCode() == ErrorCode.AMBIGUOUS_COLUMN_NAME_1
                    && tries < 20 && args != null && args.length > 0 && args[0] instanceof String
                    ? Pattern.compile("\"(\\w+)\"").matcher(s.getMessage()) : null;
                String sql = column != null && column.find() ? qualify(target instanceof Connection c ? c : ((Statement) target).getConnection(),
                    (String) args[0], column.group(1)) : null;
                if (sql == null || sql.equals(args[0]))
                    throw e.getCause();
                args[0] = sql;
            }
        }
    }

    private static final Pattern FROM = Pattern.compile("\\bFROM\\s+(.+?)(?=\\b(?:WHERE|GROUP|ORDER|HAVING|UNION)\\b|\\)|$)",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** The SQL with the unqualified column read from the first table (or its alias) of the FROM list that has it. */
    static String qualify(Connection con, String sql, String column) throws SQLException
    {
        Matcher from = FROM.matcher(sql);
        while (from.find())
        {
            String first = null;
            int having = 0;
            for (String item : from.group(1).trim().split("\\s*,\\s*|\\s+(?i:(?:INNER |LEFT |RIGHT |CROSS )?(?:OUTER )?JOIN)\\s+"))
            {
                String[] words = item.trim().split("\\s+");
                String alias = words.length > 2 && words[1].equalsIgnoreCase("AS") ? words[2]
                    : words.length > 1 && !words[1].equalsIgnoreCase("ON") ? words[1] : words[0];
                try (ResultSet rs = con.getMetaData().getColumns(null, "PUBLIC", words[0].toUpperCase(), column.toUpperCase()))
                {
                    if (rs.next() && having++ == 0)
                        first = alias;
                }
            }
            if (having > 1)
            {
                // outside quoted literals, the column where it stands unqualified (not a name given with AS)
                String[] parts = sql.split("'", -1);
                for (int i = 0; i < parts.length; i += 2)
                    parts[i] = parts[i].replaceAll("(?i)(?<![.\\w\"])(?<!AS )" + column + "(?![\\w.\"(])", first + "." + column);
                return String.join("'", parts);
            }
        }
        return null;
    }

    private static final Map<Object, String> TYPE_NAMES = Map.of("INTEGER", "INT", "CHARACTER VARYING", "STRING",
        "REAL", "FLOAT", "DOUBLE PRECISION", "DOUBLE", "SMALLINT", "SHORT", "JAVA_OBJECT", "OBJECT");

    public boolean acceptsURL(String url) { return url != null && url.startsWith(URL_PREFIX); }
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
    public int getMajorVersion() { return 1; }
    public int getMinorVersion() { return 0; }
    public boolean jdbcCompliant() { return false; }
    public Logger getParentLogger() { return Logger.getLogger(DataStoreDriver.class.getName()); }

    /** H2 file path that keeps the database in the named file itself (H2 would add ".mv.db"). */
    public static class StoreFile extends FilePathWrapper
    {
        static final String SCHEME = "jdsfile";

        public String getScheme() { return SCHEME; }

        protected FilePath unwrap(String fileName)
        {
            String name = fileName.substring(getPrefix().length());
            return FilePath.get(name.endsWith(".mv.db") ? name.substring(0, name.length() - 6) : name);
        }

        public FilePath toRealPath()
        {
            return getPath(getPrefix() + getBase().toRealPath().name + (name.endsWith(".mv.db") ? ".mv.db" : ""));
        }
    }
}
