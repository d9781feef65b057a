/*
 * Plain holder for a status entry: a boxed id, a type string and the status text, filled through
 * constructors or setters with no checks.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

@Keep
public class Status {

    /**
     * Boxed, so null is a valid value; the no-argument constructor leaves it null.
     */
    private Long id;

    private String type;

    private String statusText;



    public Status(Long id) {
        this.id = id;
    }


    public Status(){
    }

    public Status(Long id, String type, String statusText) {
        this.id = id;
        this.type = type;
        this.statusText = statusText;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String statusType) {
        this.type = statusType;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
