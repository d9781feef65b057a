package com.belrozo.dynamichelper;

/** What a check of an on-demand module found: it is installed and runs, or the user must first agree to download it. */
public enum CheckResult {
    AAB_RUN_INSTALLED,
    NEED_USER_DIALOG
}
