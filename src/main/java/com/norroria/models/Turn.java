/*
 * Holds a TURN server address with its username and password, built either by the constructor or
 * by Gson from the JSON keys turn, username and password. The JSON keys come from the annotations
 * rather than the field names, so renaming a field leaves the JSON unchanged as long as its
 * annotation stays.
 */
package com.norroria.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Turn {

    @SerializedName("password")
    private String turnPassword;
    @SerializedName("turn")
    private String turnServer;
    @SerializedName("username")
    private String turnUserName;

    /**
     * Arguments come in the order server, user name, password, which differs from the order the
     * fields are declared in.
     */
    public Turn(String turnServer, String turnUserName, String turnPassword) {
        this.turnServer = turnServer;
        this.turnUserName = turnUserName;
        this.turnPassword = turnPassword;
    }

    public String getTurnPassword() {
        return turnPassword;
    }

    public String getTurnServer() {
        return turnServer;
    }

    public String getTurnUserName() {
        return turnUserName;
    }

    public void setTurnPassword(String turnPassword) {
        this.turnPassword = turnPassword;
    }

    public void setTurnServer(String turnServer) {
        this.turnServer = turnServer;
    }

    public void setTurnUserName(String turnUserName) {
        this.turnUserName = turnUserName;
    }
}
