/*
 * Immutable record naming a service and an action. The public constructor leaves plugin null; only
 * the private constructor can set it.
 */
package com.velrodor.sdk.base.uphybrid;

public final class PluginCommand {

	public final String action;
	
    public final String service;
    
    public final HybridPlugin plugin;
    
    public PluginCommand(String service, String action) {
    	this(service, action, null);
    }
    
    private PluginCommand(String service, String action, HybridPlugin plugin) {
    	this.service = service;
    	this.action = action;
    	this.plugin = plugin;
    }
    
   
}
