/*
 * Declares Singleton as a subclass of BaseManager that adds no members of its own.
 */
package app.core.support.common.lang;

import jalroLia.sdk.common.StringDecoder2.manager.BaseManager;

public class Singleton extends BaseManager {}
