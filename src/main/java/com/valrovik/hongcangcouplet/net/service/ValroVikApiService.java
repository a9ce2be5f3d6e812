/*
 * Declares no endpoints of its own and inherits every IHttpApiSource call unchanged.
 */
package com.valrovik.hongcangcouplet.net.service;

public interface ValroVikApiService extends IHttpApiSource {

}
