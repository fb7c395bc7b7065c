/*
 * Holds six XML resource IDs with type byte 0x14, entries 0x0000 to 0x0005. Resources.getXml opens
 * one as an XmlResourceParser at run time.
 */
package com.garritor.px;

public final class R$xml {
    public static int backup_rules = 0x7f140000;
    public static int data_extraction_rules = 0x7f140001;
    public static int file_paths = 0x7f140002;
    public static int network_security_config = 0x7f140003;
    public static int util_code_provider_paths = 0x7f140004;
    public static int web_files_public = 0x7f140005;

    private R$xml() {
    }
}
