package com.braderen.oligoproject.general.download;

import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/*
 * Loads the secondary structure of a template sequence from the structure server of the internet
 * settings (the bases of the search range are posted as SEQUENCE=..., with the folding temperature
 * and the Na and Mg concentrations), and keeps the answer in the data folder
 * (data/TemplateStruct/<seqNo>.txt).
 */
public class SeqLoader
{
    public static final String STRUCT_FOLDER = "data" + File.separator + "TemplateStruct";

    public static File getStructFile(int aSeqNo)
    {
        return new File(new File(System.getProperty("user.dir"), STRUCT_FOLDER), aSeqNo + ".txt");
    }

    /** Loads and stores the structure of the sequence (its range and conditions of the parameters, when given); throws with the reason when it fails. */
    public File load(int aSeqNo, TemplateStructParameter aParam) throws Exception
    {
        String address = InternetSettingMng.getISettingMgr().getStructureURL();
        if (address.length() == 0)
            throw new Exception("No structure server is set in the internet settings.");
        String bases = AppContext.itsSeqModule.getSeqBases(aSeqNo);
        String params = null;
        if (aParam != null)
        {
            // the range (1-based, inclusive; no end: to the sequence's end) and the conditions, as the batch folding posts them
            bases = bases.substring(aParam.getRangeFrom() - 1, aParam.getRangeTo() <= 0 ? bases.length() : Math.min(aParam.getRangeTo(), bases.length()));
            int mode = AppContext.getAppPreferences().getAppMode();
            params = "T=" + (mode != 99 && mode != 102 ? aParam.getFoldingTemperature() : aParam.getFoldingTemperatureForMLPA())
                + "&NA_CONC=" + aParam.getNaConc() + "&MG_CONC=" + aParam.getMgConc();
        }
        HttpURLConnection con = (HttpURLConnection) new URL(address).openConnection(InternetSettingMng.getISettingMgr().getProxy());
        con.setConnectTimeout(15000);
        con.setReadTimeout(120000);
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        String body = "SEQUENCE=" + URLEncoder.encode(bases, StandardCharsets.UTF_8) + (params == null ? "" : "&" + params);
        try (OutputStream out = con.getOutputStream())
        {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (con.getResponseCode() >= 400)
            throw new Exception("The structure server answered " + con.getResponseCode());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = con.getInputStream())
        {
            in.transferTo(answer);
        }
        File file = getStructFile(aSeqNo);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), answer.toByteArray());
        return file;
    }
}
