/*
 * Empty callback type that callers pass to the ad manager.
 */
package com.velrodor.upadv.manager;

public interface AdListener {

}
