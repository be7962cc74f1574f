package net.milkbowl.vault.economy;

/**
 * Stand-in for Vault's Economy service, which the plugin only names.
 */
public class Economy
{
}
