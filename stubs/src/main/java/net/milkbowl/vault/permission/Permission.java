package net.milkbowl.vault.permission;

/**
 * Stand-in for Vault's Permission service, which the plugin only looks up.
 */
public class Permission
{
}
