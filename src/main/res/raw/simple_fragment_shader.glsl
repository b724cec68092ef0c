precision mediump float;

uniform vec4 u_Color;
uniform float u_opacity;

void main()
{
    gl_FragColor = vec4(u_Color.rgb, u_Color.a * u_opacity);
}
