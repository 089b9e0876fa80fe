package com.braderen.oligoproject.general.manager;

/* What the main window asks of an oligo manager of the multiplex mode. */
public interface IOligoManager
{
    void search();

    void load();

    void delete();

    void export();

    void generateReport();

    void showAlternetResults();

    void showSecStructure();

    void clearResults();
}
