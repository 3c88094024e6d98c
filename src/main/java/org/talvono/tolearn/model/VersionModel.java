package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * An app version (VersionInfoModel's list); nothing reads its members.
 */
public class VersionModel implements Serializable {
}
