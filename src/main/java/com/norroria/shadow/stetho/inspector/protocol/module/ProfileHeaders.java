/*
 * Plain holder with two public list fields, both null until assigned.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import java.util.ArrayList;
import java.util.List;

public final class ProfileHeaders {
    public ArrayList headerList;
    public List profiles;
}
