/*
 * Empty class with no fields or methods; it supplies only a type name.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class OrgCodeRes {
}
