/*
 * Callback contract whose update method receives the WebServices constant naming the request it
 * concerns.
 */
package com.lanbevex.alzakah.alzakah.interfaces;

import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;

public interface Updatable {
    void update(WebServices webService);
}
