/*
 * Declares no members of its own; all behaviour comes from BaseManager.
 */
package app.sdk.core.loader.base;

import jalroLia.sdk.common.StringDecoder2.manager.BaseManager;

public class Singleton extends BaseManager {
}
