/*
 * A mutable holder carried by FileMessage; the name starts as an empty string and the number list
 * stays null until setNumbers is called.
 */
package com.norroria.api.chat;

import java.util.List;

/**
 * A shared contact: its name and phone numbers.
 */
public class ContactMessageParams {

    private String name = "";
    private List<String> numbers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }
}
