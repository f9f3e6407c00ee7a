/*
 * Stand-in for an obfuscated Pangle SDK type: the load options handed to
 * AdStatus.StateListener.onChange. It is a stand-in because no registry here serves the SDK under
 * these names. The code calls no member of it.
 */
package sdk.model;

public class LoadOptions {
}
