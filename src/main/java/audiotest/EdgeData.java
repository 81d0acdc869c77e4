/*
 * Plain holder for edge-tracking counters and sign and sample values, all starting at zero.
 */
package audiotest;

class EdgeData {

    int plateauWidth = 0;
    int width = 0;
    int lastWidth = 0;
    int diff = 0;
    short sign = 0;
    short lastSign = 0;
    short lastSample = 0;

}
