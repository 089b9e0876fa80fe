// Stand-in for the outside servers the designer reaches, which can't be had here: the NCBI BLAST URL API (CMD=Put, then
// CMD=Get&FORMAT_TYPE=Text, answered by Debian's blastn on a FASTA file of the data folder), the connection check page,
// the GenBank (Entrez) and refSNP pages (saved records of the data folder, by id), and the template structure (folding)
// server (an RNAML answer computed from the posted bases by a plain base-pair maximisation, not a real folding).
//
// Start: java -cp target/classes com.braderen.standin.StandInServer PORT DATAFOLDER
//   /            HEAD/GET: the connection check (checkUrl)
//   /blast       BLAST (data/BlastURL.txt); the database DATABASE=nt is DATAFOLDER/nt.fasta (makeblastdb runs on it)
//   /genbank/ID  the saved GenBank record DATAFOLDER/genbank/ID (or ID.<any extension>)
//   /snp/ID      the saved refSNP record DATAFOLDER/snp/ID (or ID.<any extension>); /SNP/snp_ref.cgi?rs=ID too
//   /struct      POST SEQUENCE=bases: the structure of the bases as RNAML (structUrl)
package com.braderen.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer
{
    private final File itsData;
    private final File itsWork;
    private final Map<String, Process> itsSearches = new ConcurrentHashMap<>();
    private final AtomicInteger itsNextId = new AtomicInteger(1);
    private HttpServer itsServer;

    public StandInServer(File dataFolder)
    {
        itsData = dataFolder;
        itsWork = new File(dataFolder, "work");
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length < 2)
        {
            System.err.println("usage: StandInServer PORT DATAFOLDER");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File(args[1]));
        server.start(Integer.parseInt(args[0]));
        System.out.println("stand-in server on http://127.0.0.1:" + server.getPort() + "/ serving " + new File(args[1]).getAbsolutePath());
    }

    public void start(int port) throws IOException
    {
        itsWork.mkdirs();
        itsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        itsServer.createContext("/", x -> answer(x, 200, "text/html", x.getRequestURI().getPath().equals("/") ? "<html><body>stand-in server</body></html>" : null));
        itsServer.createContext("/blast", this::blast);
        itsServer.createContext("/genbank/", x -> record(x, "genbank"));
        itsServer.createContext("/snp/", x -> record(x, "snp"));
        itsServer.createContext("/SNP/", x -> record(x, "snp"));
        itsServer.createContext("/struct", this::structure);
        itsServer.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        itsServer.start();
    }

    public int getPort() { return itsServer.getAddress().getPort(); }

    public void stop()
    {
        itsServer.stop(0);
        itsSearches.values().forEach(Process::destroy);
    }

    /** The form fields of the request: its query string and, for a POST, its body. */
    private static Map<String, String> fields(HttpExchange x) throws IOException
    {
        Map<String, String> map = new HashMap<>();
        String query = x.getRequestURI().getRawQuery();
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&"))
        {
            int eq = part.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Sends the text with the code, or 404 when it is null; HEAD gets the headers only. */
    private static void answer(HttpExchange x, int code, String type, String text) throws IOException
    {
        byte[] bytes = (text == null ? "not found" : text).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(text == null ? 404 : code, head ? -1 : bytes.length);
        if (!head)
            try (OutputStream out = x.getResponseBody())
            {
                out.write(bytes);
            }
        x.close();
    }

    /** CMD=Put starts blastn on the query and answers its request id; CMD=Get answers Status=WAITING while it runs, then its text report. */
    private void blast(HttpExchange x) throws IOException
    {
        Map<String, String> f = fields(x);
        String cmd = f.getOrDefault("CMD", "");
        if (cmd.equals("Put"))
        {
            String rid = "SI" + itsNextId.getAndIncrement();
            try
            {
                String query = f.getOrDefault("QUERY", "").trim();
                if (!query.startsWith(">"))
                    query = ">query\n" + query;
                File in = new File(itsWork, rid + ".fa");
                Files.writeString(in.toPath(), query + "\n");
                int length = query.substring(query.indexOf('\n') + 1).replaceAll("\\s", "").length();
                File db = database(f.getOrDefault("DATABASE", "nt"));
                ProcessBuilder pb = new ProcessBuilder("blastn", "-task", length < 30 ? "blastn-short" : "blastn", "-query", in.getPath(),
                    "-db", db.getPath(), "-evalue", f.getOrDefault("EXPECT", "10"), "-out", new File(itsWork, rid + ".txt").getPath());
                pb.redirectError(new File(itsWork, rid + ".err"));
                itsSearches.put(rid, pb.start());
                answer(x, 200, "text/html", "<!--QBlastInfoBegin\n    RID = " + rid + "\n    RTOE = 2\nQBlastInfoEnd\n-->\n");
            }
            catch (Exception e)
            {
                answer(x, 200, "text/html", "<!--QBlastInfoBegin\n    Status=FAILED\n    " + e.getMessage() + "\nQBlastInfoEnd\n-->\n");
            }
        }
        else if (cmd.equals("Get"))
        {
            String rid = f.getOrDefault("RID", "");
            Process p = itsSearches.get(rid);
            if (p == null)
                answer(x, 200, "text/html", "<!--QBlastInfoBegin\n    Status=UNKNOWN\nQBlastInfoEnd\n-->\n");
            else if (p.isAlive())
                answer(x, 200, "text/html", "<!--QBlastInfoBegin\n    Status=WAITING\nQBlastInfoEnd\n-->\n");
            else
            {
                File out = new File(itsWork, rid + ".txt");
                if (p.exitValue() != 0 || !out.exists())
                    answer(x, 200, "text/html", "<!--QBlastInfoBegin\n    Status=FAILED\nQBlastInfoEnd\n-->\n");
                else
                    answer(x, 200, "text/plain", Files.readString(out.toPath()));
            }
        }
        else
            answer(x, 400, "text/plain", "CMD=Put or CMD=Get expected");
    }

    /** The blastn database of the FASTA file DATAFOLDER/<name>.fasta, made (again) with makeblastdb when the file is newer. */
    private synchronized File database(String name) throws Exception
    {
        File fasta = new File(itsData, new File(name).getName() + ".fasta");
        if (!fasta.exists())
            throw new IOException("no database " + fasta.getName());
        File db = new File(new File(itsWork, "db"), fasta.getName());
        File built = new File(db.getPath() + ".built");
        if (!built.exists() || built.lastModified() < fasta.lastModified())
        {
            Process p = new ProcessBuilder("makeblastdb", "-in", fasta.getPath(), "-dbtype", "nucl", "-out", db.getPath())
                .redirectErrorStream(true).redirectOutput(new File(itsWork, "makeblastdb.log")).start();
            if (p.waitFor() != 0)
                throw new IOException("makeblastdb failed on " + fasta.getName());
            Files.writeString(built.toPath(), "");
        }
        return db;
    }

    /** The saved record of the folder whose name is the id (the last path part, or the rs/id field), with or without an extension. */
    private void record(HttpExchange x, String folder) throws IOException
    {
        Map<String, String> f = fields(x);
        String path = x.getRequestURI().getPath();
        String id = f.getOrDefault("rs", f.getOrDefault("id", path.substring(path.lastIndexOf('/') + 1)));
        File[] files = new File(itsData, folder).listFiles((d, n) -> !id.isEmpty() && (n.equals(id) || n.startsWith(id + ".")));
        if (files == null || files.length == 0)
            answer(x, 404, "text/plain", null);
        else
            answer(x, 200, files[0].getName().endsWith("htm") || files[0].getName().endsWith("html") ? "text/html" : "text/plain", Files.readString(files[0].toPath()));
    }

    /** The structure of the posted SEQUENCE as RNAML: its bases (seq-data), base pairs (1-based) and a free energy. */
    private void structure(HttpExchange x) throws IOException
    {
        String bases = fields(x).getOrDefault("SEQUENCE", "").replaceAll("\\s", "").toUpperCase();
        if (bases.isEmpty())
        {
            answer(x, 400, "text/plain", "SEQUENCE expected");
            return;
        }
        int n = bases.length();
        // the most weighted nested pairing (GC 3, AT/AU 2, GT/GU 1), hairpin loops of at least 3 bases
        int[][] best = new int[n + 1][n + 1];
        for (int span = 4; span < n; span++)
            for (int i = 0; i + span < n; i++)
            {
                int j = i + span, v = best[i + 1][j];
                int w = weight(bases.charAt(i), bases.charAt(j));
                if (w > 0)
                    v = Math.max(v, w + best[i + 1][j - 1]);
                for (int k = i + 4; k < j; k++)
                {
                    int wk = weight(bases.charAt(i), bases.charAt(k));
                    if (wk > 0)
                        v = Math.max(v, wk + best[i + 1][k - 1] + best[k + 1][j]);
                }
                best[i][j] = v;
            }
        StringBuilder pairs = new StringBuilder();
        java.util.ArrayDeque<int[]> todo = new java.util.ArrayDeque<>();
        todo.push(new int[] {0, n - 1});
        int score = 0;
        while (!todo.isEmpty())
        {
            int[] r = todo.pop();
            int i = r[0], j = r[1];
            if (j - i < 4)
                continue;
            if (best[i][j] == best[i + 1][j])
            {
                todo.push(new int[] {i + 1, j});
                continue;
            }
            for (int k = i + 4; k <= j; k++)
            {
                int wk = weight(bases.charAt(i), bases.charAt(k));
                int rest = k == j ? 0 : best[k + 1][j];
                if (wk > 0 && best[i][j] == wk + best[i + 1][k - 1] + rest)
                {
                    pairs.append("<base-pair><base-id-5p><base-id><position>").append(i + 1).append("</position></base-id></base-id-5p>")
                        .append("<base-id-3p><base-id><position>").append(k + 1).append("</position></base-id></base-id-3p></base-pair>\n");
                    score += wk;
                    todo.push(new int[] {i + 1, k - 1});
                    if (k < j)
                        todo.push(new int[] {k + 1, j});
                    break;
                }
            }
        }
        String rnaml = "<?xml version=\"1.0\"?>\n<rnaml version=\"1.1\">\n<molecule id=\"1\">\n<sequence><seq-data>" + bases
            + "</seq-data></sequence>\n<structure><model id=\"1\"><str-annotation>\n" + pairs + "</str-annotation>\n<free-energy>"
            + String.format(java.util.Locale.ROOT, "%.1f", -0.5 * score) + "</free-energy></model></structure>\n</molecule>\n</rnaml>\n";
        answer(x, 200, "text/xml", rnaml);
    }

    private static int weight(char a, char b)
    {
        if (a == 'U')
            a = 'T';
        if (b == 'U')
            b = 'T';
        return a == 'G' && b == 'C' || a == 'C' && b == 'G' ? 3 : a == 'A' && b == 'T' || a == 'T' && b == 'A' ? 2
            : a == 'G' && b == 'T' || a == 'T' && b == 'G' ? 1 : 0;
    }
}
