/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.social.agent;

public class SocialAgentManager {
}
