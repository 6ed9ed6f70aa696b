// Stand-in for Fabric's LanguageAdapterException.
package net.fabricmc.loader.api;

public class LanguageAdapterException extends Exception { public LanguageAdapterException(Throwable cause) { super(cause); } }
