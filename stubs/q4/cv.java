// Stand-in for the Mobile Ads adapter creator (ads are not rebuilt).
package q4;

public class cv {
}
