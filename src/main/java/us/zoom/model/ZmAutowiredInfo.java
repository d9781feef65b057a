/*
 * Holds descriptive values for one field: an optional javax.lang.model Element, a name, a type, an
 * enclosing class name, a field name, a resource id, a description and a required flag. Objects
 * come from the full constructor, which keeps the Element, or from build, which leaves it null.
 * Chained setters then adjust single values on the same object. rawType is final, while every
 * other value can be changed after construction.
 */
package us.zoom.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.lang.model.element.Element;

public class ZmAutowiredInfo {
    /**
     * No constructor sets this, so it starts false and changes only through setPrivateAccess.
     */
    private boolean privateAccess;
    /**
     * The raw type of the field.
     */
    private final Element rawType;
    
    private String name;
    
    private String type;
    
    private String lexicalClassname;
    
    private String fieldName;
    
    private int resId;
    
    private String description;
    
    private boolean required;
    
    /**
     * Assigns each argument unchanged with no null or range checks; rawType is the one value that
     * cannot be reassigned later.
     */
    public ZmAutowiredInfo(final Element rawType,
                           final String name,
                           final String type,
                           final String lexicalClassname,
                           final String fieldName,
                           final int resId,
                           final String description,
                           final boolean required) {
        this.rawType = rawType;
        this.name = name;
        this.type = type;
        this.lexicalClassname = lexicalClassname;
        this.fieldName = fieldName;
        this.resId = resId;
        this.description = description;
        this.required = required;
    }
    
    /**
     * Passes null as rawType, so getRawType on the result returns null and callers must handle
     * that case.
     */
    @NonNull
    public static ZmAutowiredInfo build(
            @Nullable final String name,
            final String type,
            final String lexicalClassname,
            final String fieldName,
            final int resId,
            final String description,
            final boolean required) {
        return new ZmAutowiredInfo(null, name, type, lexicalClassname, fieldName, resId, description, required);
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getFieldName() {
        return fieldName;
    }
    
    public String getLexicalClassname() {
        return lexicalClassname;
    }
    
    public String getName() {
        return name;
    }
    
    public Element getRawType() {
        return rawType;
    }
    
    public int getResId() {
        return resId;
    }
    
    public String getType() {
        return type;
    }
    
    /**
     * Returns false unless setPrivateAccess(true) was called, since no constructor sets it.
     */
    public boolean isPrivateAccess() {
        return privateAccess;
    }
    
    public boolean isRequired() {
        return required;
    }
    
    /**
     * Each of these setters returns this, so in build(...).setName(n).setRequired(true) every call
     * changes the same object rather than a copy.
     */
    @NonNull
    public ZmAutowiredInfo setDescription(@Nullable final String description) {
        this.description = description;
        return this;
    }
    
    @NonNull
    public ZmAutowiredInfo setFieldName(@Nullable final String fieldName) {
        this.fieldName = fieldName;
        return this;
    }
    
    @NonNull
    public ZmAutowiredInfo setLexicalClassname(@Nullable final String lexicalClassname) {
        this.lexicalClassname = lexicalClassname;
        return this;
    }
    
    @NonNull
    public ZmAutowiredInfo setName(@Nullable final String name) {
        this.name = name;
        return this;
    }
    
    /**
     * Unlike the other setters this returns void, so it cannot sit inside a setter chain and must
     * be called as its own statement.
     */
    public void setPrivateAccess(final boolean privateAccess) {
        this.privateAccess = privateAccess;
    }
    
    @NonNull
    public ZmAutowiredInfo setRequired(final boolean required) {
        this.required = required;
        return this;
    }
    
    @NonNull
    public ZmAutowiredInfo setResId(final int resId) {
        this.resId = resId;
        return this;
    }
    
    @NonNull
    public ZmAutowiredInfo setType(@Nullable final String type) {
        this.type = type;
        return this;
    }
    
    @NonNull
    @Override
    public String toString() {
        // rawType is printed through its own toString, or as null for objects made by build.
        // privateAccess is left out, so two objects that differ only in that flag print the same
        // text.
        return "ZmAutowiredInfo{" +
                "rawType=" + rawType +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", lexicalClassname='" + lexicalClassname + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", resId=" + resId +
                ", description='" + description + '\'' +
                ", required=" + required +
                '}';
    }
}
